/*
 * Marker type implemented by both Ranges and Ranges.Builder; adds no methods.
 */
package com.google.config.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RangesOrBuilder extends
        MessageLiteOrBuilder
{
}
