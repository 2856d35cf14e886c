/*
 * Request verbs whose names HttpRequest sends as the method string.
 */
package com.garnobex.colacolddrinkvirtual;

public enum HttpMethod {
    POST, PUT, DELETE, GET
}
