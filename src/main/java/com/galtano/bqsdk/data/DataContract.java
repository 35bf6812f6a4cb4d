/*
 * Declares an empty interface that carries no methods or constants for implementers.
 */
package com.galtano.bqsdk.data;

public interface DataContract {
}
