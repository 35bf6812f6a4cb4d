/*
 * Declares the storage calls for article rows: a paged read filtered by category, a bulk insert, a
 * delete by type and a lookup by id.
 */
package com.calbedor.mobileprinter.core.data.local.dao;

import androidx.paging.PagingSource;

import com.calbedor.mobileprinter.core.data.local.entity.ArticleEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface ArticleDao {
    PagingSource<Integer, ArticleEntity> pagingSource(String category);

    /**
     * This is a Kotlin suspend function as seen from Java, so the result comes back through the
     * continuation.
     */
    Object insertAll(List<ArticleEntity> articles, Continuation<? super Unit> continuation);

    Object deleteByType(String type, Continuation<? super Unit> continuation);

    Object findById(String id, Continuation<? super ArticleEntity> continuation);
}
