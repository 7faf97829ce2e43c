package com.google.config.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Marker shared by Summary and its Builder.
 */
public interface SummaryOrBuilder extends
        MessageLiteOrBuilder
{
}
