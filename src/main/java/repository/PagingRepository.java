/*
 * Paging operations on listing and gallery data, with Flow-returning pagers and suspend-style
 * first-page refreshes. The static helpers take a bit mask and fill in default arguments before
 * forwarding to the matching abstract method; the listing calls default to a page size of 10 and
 * the gallery calls to 6.
 */
package repository;

import coroutines.Continuation;

import flow.Flow;

/**
 * PagingRepository - Defines the interface for paging-based data operations.
 */

public interface PagingRepository {
    // Default-argument helpers: bit 0 of mask drops the query, bit 2 uses the default page size.
    static Object refreshFirstPageDefault(PagingRepository repository, String query, String maker, int networkPage, Continuation continuation, int mask, Object superCall) {
        // A non-null superCall means an override asked for defaults, which these helpers reject
        // for every call.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshFirstPage-BWLJW6A");
        }
        // For example mask 5 sets bits 0 and 2, so this calls refreshFirstPage(null, maker, 10,
        // continuation); bit 1 is never read, so maker always passes through unchanged.
        return repository.refreshFirstPage((mask & 1) != 0 ? null : query, maker, (mask & 4) != 0 ? 10 : networkPage, continuation);
    }

    static Flow pagerGalleryDefault(PagingRepository repository, String query, String maker, int networkPage, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pagerGallery");
        }
        // The gallery default page size is 6, not the 10 used by pager.
        return repository.pagerGallery((mask & 1) != 0 ? null : query, maker, (mask & 4) != 0 ? 6 : networkPage);
    }

    static Object refreshFirstPageGalleryDefault(PagingRepository repository, String query, String maker, int networkPage, Continuation cont, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshFirstPageGallery-BWLJW6A");
        }
        // Mask 4 alone keeps the query and substitutes 6 for networkPage.
        return repository.refreshFirstPageGallery((mask & 1) != 0 ? null : query, maker, (mask & 4) != 0 ? 6 : networkPage, cont);
    }

    static Flow pagerDefault(PagingRepository repository, String query, String maker, int networkPage, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pager");
        }
        // Mask 1 alone passes a null query and keeps the caller's networkPage.
        return repository.pager((mask & 1) != 0 ? null : query, maker, (mask & 4) != 0 ? 10 : networkPage);
    }

    /**
     * networkPage is the per-request page size that the helpers above default.
     */
    Flow pager(String query, String maker, int networkPage);

    Object refreshFirstPage(String query, String maker, int networkPage, Continuation continuation);

    Flow pagerGallery(String query, String maker, int networkPage);

    Object refreshFirstPageGallery(String query, String maker, int networkPage, Continuation cont);
}
