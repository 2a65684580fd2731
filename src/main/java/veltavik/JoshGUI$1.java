/*
 * Empty package-private class with no fields or methods.
 */
package veltavik;

class JoshGUI$1 {
}
