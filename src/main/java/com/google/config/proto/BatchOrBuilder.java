/*
 * Marker type implemented by both Batch and Batch.Builder; adds no methods.
 */
package com.google.config.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface BatchOrBuilder extends MessageLiteOrBuilder
{
}
