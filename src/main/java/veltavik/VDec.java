/*
 * Plain holder of a variable's name, type and initial value text.
 */
package veltavik;

// variable declaration
class VDec{
  String varName;
  String varType;
  String initValue;
}
