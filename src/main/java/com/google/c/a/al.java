/*
 * Shared type for the ak message and its builder, adding no members beyond MessageLiteOrBuilder.
 */
package com.google.c.a;

public interface al extends
    com.google.protobuf.MessageLiteOrBuilder {
}
