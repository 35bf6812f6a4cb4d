/*
 * Declares the calls for file records with integer ids: insert, delete all, rename, lookup and a
 * Flow over all records.
 */
package com.calbedor.mobileprinter.core.data.local.dao;

import kotlin.coroutines.Continuation;

import app.local.entity.FileEntity;

import kotlinx.coroutines.flow.Flow;

public interface FileDao {
    Object insert(FileEntity fileEntity, Continuation continuation);

    Object deleteAll(Continuation continuation);

    /**
     * This call does not suspend; callers collect the returned Flow to read the records.
     */
    Flow observeAll();

    Object findById(int id, Continuation continuation);

    Object updateNameById(int id, String name, Continuation continuation);
}
