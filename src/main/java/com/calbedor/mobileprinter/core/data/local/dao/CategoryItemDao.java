/*
 * Declares the storage calls for category item rows: paged reads for one category, a bulk insert,
 * a delete keyed by an encoded type string, and a lookup by id.
 */
package com.calbedor.mobileprinter.core.data.local.dao;

import androidx.paging.PagingSource;

import com.calbedor.mobileprinter.core.data.local.entity.CategoryItemEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface CategoryItemDao {
    PagingSource<Integer, CategoryItemEntity> pagingSourceForType(String category);

    Object insertAll(List<CategoryItemEntity> items, Continuation<? super Unit> continuation);

    /**
     * The key here is typeEncoded, while paging takes a category string.
     */
    Object deleteByTypeEncoded(String typeEncoded, Continuation<? super Unit> continuation);

    Object findById(String id, Continuation<? super CategoryItemEntity> continuation);
}
