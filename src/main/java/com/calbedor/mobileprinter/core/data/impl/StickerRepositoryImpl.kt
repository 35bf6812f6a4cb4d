/*
 * Wraps the network sticker call in a cold flow, so the request runs on collection rather than on
 * call.
 */
package com.calbedor.mobileprinter.core.data.impl

import com.calbedor.mobileprinter.core.data.remote.dto.RequestSticker
import com.calbedor.mobileprinter.core.data.repository.StickerRepository
import com.calbedor.mobileprinter.core.network.NetworkDataSource
import kotlinx.coroutines.flow.flow

class StickerRepositoryImpl: StickerRepository {
    /**
     * Each collection makes one fresh request and emits its single result; a thrown network error
     * ends the flow.
     */
    override fun getStickers(requestSticker: RequestSticker) = flow {
        emit(NetworkDataSource.getStickers(requestSticker))
    }

}
