package freestyle

import com.midelor.freestyle.bean.FreeStyleItemBean

/** Told that the item at a position of the free-style settings changed. */
interface FreeStyleLoadCallback {
    fun postItemUpdate(position: Int, data: FreeStyleItemBean?)
}
