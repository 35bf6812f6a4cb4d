/*
 * Declares an abstract method that takes a StickerRepositoryImpl and returns it as the
 * StickerRepository interface type.
 */
package com.calbedor.mobileprinter.core.data.di;

import com.calbedor.mobileprinter.core.data.impl.StickerRepositoryImpl;
import com.calbedor.mobileprinter.core.data.repository.StickerRepository;

public abstract class DataModule {
    public abstract StickerRepository binStickerRepo(StickerRepositoryImpl impl);

}
