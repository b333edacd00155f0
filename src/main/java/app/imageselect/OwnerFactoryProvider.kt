/*
 * Supplies a view-model factory lazily. It uses the owner's default factory when the owner offers
 * one, and otherwise falls back to the fragment's own default factory. The owner is resolved only
 * when invoked.
 */
package app.imageselect

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerFactoryProvider(
	private val fragment: IconPackFragment,
	private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
	override fun invoke(): ViewModelProvider.Factory = ownerLazy.value.let { owner ->
		when (owner) {
			is HasDefaultViewModelProviderFactory ->
				owner.defaultViewModelProviderFactory

			else -> fragment.defaultViewModelProviderFactory
		} ?: fragment.defaultViewModelProviderFactory
	}
}
