/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalterel.alhaml.yawmiya;

public class functions {

}
