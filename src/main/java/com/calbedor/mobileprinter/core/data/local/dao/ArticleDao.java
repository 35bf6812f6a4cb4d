package com.calbedor.mobileprinter.core.data.local.dao;

import androidx.paging.PagingSource;

import coroutines.Continuation;

import java.util.List;

public interface ArticleDao {
    /**
     * Paged rows of one category; an invalidated PagingSource cannot be reused.
     */
    PagingSource pagingSource(String category);

    Object insertAll(List articles, Continuation continuation);

    Object findById(String id, Continuation continuation);
}
