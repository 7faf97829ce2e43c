/*
 * Marker type implemented by both Header and Header.Builder; adds no methods.
 */
package com.google.config.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface HeaderOrBuilder extends MessageLiteOrBuilder
{
}
