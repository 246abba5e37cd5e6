// Stand-in for the J2C bean code writer's edit API (com.ibm.adapter.j2c.edit, host library not rebuilt): an edit
// session on an existing J2C bean. The method wizard only holds one.
package com.ibm.adapter.j2c.edit;

public class J2CJavaBeanEdit {
}
