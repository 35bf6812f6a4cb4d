package com.calbedor.mobileprinter.features.label

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ads.NetworkMonitor
import com.calbedor.mobileprinter.AppModule
import com.calbedor.mobileprinter.core.data.repository.ContentRepository

/**
 * Builds ArticleViewModel for the sticker screens while the Hilt graph is not wired: one content
 * repository (one content.db) per application, made from AppModule's providers.
 */
object ArticleViewModels {
    private var app: Context? = null
    private var repository: ContentRepository? = null

    /**
     * Synchronized so two screens asking at once share one repository and one content.db instead
     * of each building its own.
     */
    @Synchronized
    fun repository(context: Context): ContentRepository {
        // Keyed on the application context, so any activity or fragment context of the same app
        // gets the cached repository.
        val app = context.applicationContext
        return repository.takeIf { this.app === app } ?: AppModule.provideRepository(
            AppModule.provideArticleApi(AppModule.provideHttpClient(app), AppModule.provideBaseUrl()),
            AppModule.provideDatabase(app),
            AppModule.providePackageName()
        ).also { this.app = app; repository = it }
    }

    /**
     * The initializer runs only when the view model is first created, so the repository is fetched
     * then, not when the factory is built.
     */
    fun factory(context: Context): ViewModelProvider.Factory = viewModelFactory {
        initializer { ArticleViewModel(repository(context), NetworkMonitor(context.applicationContext)) }
    }
}
