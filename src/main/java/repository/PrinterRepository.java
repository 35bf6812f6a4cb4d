/*
 * Data access for printer content, combining a paging Flow with suspend-style lookups by page,
 * name, entity and list.
 */
package repository;

import kotlin.coroutines.Continuation;

import app.local.entity.FileEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Repository interface for managing Printer content.
 */

public interface PrinterRepository {
    Flow getPagingFlow();

    Object fetchItem(int page, Continuation c);

    Object fetchItemByName(int page, String name, Continuation c);

    Object fetchDetails(FileEntity uuid, Continuation c);

    Object fetchList(List query, Continuation c);
}
