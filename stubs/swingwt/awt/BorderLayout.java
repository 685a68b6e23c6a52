/*
 * Stand-in for SwingWT's swingwt.awt.BorderLayout: the JDK's BorderLayout.
 */
package swingwt.awt;

public class BorderLayout extends java.awt.BorderLayout {
}
