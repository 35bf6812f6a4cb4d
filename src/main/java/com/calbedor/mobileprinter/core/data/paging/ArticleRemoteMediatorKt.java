/*
 * Converts a remote article DTO into the local ArticleEntity row, passing the DTO's fields to the
 * entity constructor in its argument order.
 */
package com.calbedor.mobileprinter.core.data.paging;

import com.calbedor.mobileprinter.core.data.local.entity.ArticleEntity;
import com.calbedor.mobileprinter.core.data.remote.dto.ArticleItemDto;

public final class ArticleRemoteMediatorKt {

    static final ArticleEntity toEntity(ArticleItemDto it) {
        String id = it.getId();
        long updated = it.getUpdated();
        String type = it.getType();
        // Only type, type display name and title are defaulted. A null in any of them becomes an
        // empty string, so a null title is stored as "". Description, thumbnail and the remaining
        // fields pass through unchanged, including nulls.
        String typeValue = type != null ? type : "";
        String typeDisplayName = it.getTypeDisplayName();
        String displayName = typeDisplayName != null ? typeDisplayName : "";
        String title = it.getTitle();
        String titleValue = title != null ? title : "";
        return new ArticleEntity(id, updated, typeValue, displayName, titleValue, it.getDescription(), it.getThumbnail(), it.getThumbnailBadge(), it.getVideoId(), it.getFileUrl(), it.getDifficulty(), it.getSteps(), it.getVip());
    }
}
