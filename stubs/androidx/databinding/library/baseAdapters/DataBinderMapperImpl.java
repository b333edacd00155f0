/*
 * Stand-in for the binder mapper of androidx.databinding's baseAdapters library (data-binding runtime, served
 * by no registry here). That library has no layouts, so it binds none.
 */
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
