/*
 * Common message-or-builder type that adds nothing to MessageLiteOrBuilder.
 */
package com.google.c.a;

public interface ao extends
    com.google.protobuf.MessageLiteOrBuilder {
}
