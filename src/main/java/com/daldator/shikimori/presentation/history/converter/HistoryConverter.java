/*
 * As an RxJava Function it maps each page of domain History objects to HistoryItem rows; convert
 * turns the accumulated HistoryItems into the list the view shows.
 */
package com.daldator.shikimori.presentation.history.converter;

import io.reactivex.functions.Function;

import com.daldator.shikimori.entity.common.domain.History;
import com.daldator.shikimori.entity.common.presentation.HistoryItem;

import java.util.List;

public interface HistoryConverter extends Function<List<? extends History>, List<? extends HistoryItem>> {
    List<Object> convert(List<HistoryItem> data);
}
