/*
 * Holds one public string constant, a legal notice whose three lines are joined from literals with
 * embedded newline characters.
 */
package com.ibm.j2c.samples.cics.taderc25;

/**
 * J2C Samples Plugin build information.
 */

public class BuildInfo {
  public static final String copyright = "" +
  "Licensed Materials -- Property of Acme Widgets Ltd" +
  "\n" +
  "(c) Copyright Acme Widgets Ltd, 2001,2005" +
  "\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets Ltd.";
}
