package app.jalrovik.ui

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconSelectBindingBase

/** A decoration image of the decoration sheet's picker row. */
class DecorationOptionHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

/** A texture image of the texture sheet's picker row. */
class TextureOptionHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

/** A decoration of the config in the decoration sheet's list. */
class DecorationDisplayHolder(val binding: IconSelectBindingBase) : RecyclerView.ViewHolder(binding.root)
