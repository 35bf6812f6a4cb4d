/*
 * Declares an empty abstract base type with no fields or methods for subclasses to inherit.
 */
package com.galtano.bqsdk.data;

public abstract class BaseDataModel {
}
