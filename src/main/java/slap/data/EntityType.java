/*
 * Pairs a type name with the GL image drawn for entities of that type; both stay null until set.
 */
package slap.data;

import swingwtx.custom.GLImage;

public class EntityType {
	String typeName;
	GLImage image;

	public EntityType() {

	}

	public GLImage getImage() {
		return image;
	}

	public void setImage(GLImage entityImage) {
		this.image = entityImage;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

}
