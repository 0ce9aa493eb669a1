/*
 * Shape choices for AppConfig.Settings; only a rectangle is defined.
 */
package com.valrino.PathPixLib;

public enum Shape { RECT }
