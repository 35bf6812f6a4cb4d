package com.calbedor.mobileprinter.features.explore

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ads.NetworkMonitor
import com.calbedor.mobileprinter.AppModule
import com.calbedor.mobileprinter.core.data.impl.QuizUploaderImpl
import com.calbedor.mobileprinter.features.label.ArticleViewModels

/**
 * Builds the Explore tab's view models while the Hilt graph is not wired: DrawViewModel over the
 * one content repository, AiTestViewModel over the quiz server whose URL AppModule gives.
 */
object ExploreViewModels {
    fun drawFactory(context: Context): ViewModelProvider.Factory = viewModelFactory {
        initializer { DrawViewModel(ArticleViewModels.repository(context), NetworkMonitor(context.applicationContext)) }
    }

    fun aiTestFactory(context: Context): ViewModelProvider.Factory = viewModelFactory {
        val app = context.applicationContext
        initializer {
            AiTestViewModel(QuizUploaderImpl(AppModule.provideHttpClient(app), AppModule.provideQuizBaseUrl()), app)
        }
    }
}
