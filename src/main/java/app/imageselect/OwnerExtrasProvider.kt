/*
 * Supplies view-model creation extras lazily: the owner's default extras if it provides them,
 * otherwise the empty extras.
 */
package app.imageselect

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerExtrasProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
	override fun invoke(): CreationExtras = ownerLazy.value.let { owner ->
		when (owner) {
			is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
			else -> CreationExtras.Empty
		}
	}
}
