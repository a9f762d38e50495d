/*
 * Declares a public class with no fields or methods.
 */
package com.sybevex.advance.utils;

public class ConnectDevice {
}
