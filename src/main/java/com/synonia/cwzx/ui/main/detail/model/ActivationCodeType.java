/*
 * Declares a class with no fields, constructors or methods of its own.
 */
package com.synonia.cwzx.ui.main.detail.model;

public class ActivationCodeType {
}
