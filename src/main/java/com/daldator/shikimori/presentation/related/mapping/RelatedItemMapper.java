/*
 * Contract for turning Related entries into RelatedListItem rows under a single highlight flag.
 */
package com.daldator.shikimori.presentation.related.mapping;

import com.daldator.shikimori.entity.related.Related;
import com.daldator.shikimori.entity.related.RelatedListItem;

import java.util.List;

public interface RelatedItemMapper {

    List<RelatedListItem> mapItems(List<Related> t, boolean highlight);

}
