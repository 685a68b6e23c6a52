/*
 * Stand-in for SwingWT's swingwt.awt.Component: a JDK lightweight component.
 */
package swingwt.awt;

public class Component extends java.awt.Component {
}
