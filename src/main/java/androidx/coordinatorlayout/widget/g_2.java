package androidx.coordinatorlayout.widget;

import java.util.Comparator;

import appinfo.AppItem;
import pinyin.PinyinHelper;

/**
 * Shared comparator; kind selects what it orders. Kind 6: app-picker apps, the checked ones first,
 * then by the pinyin of their titles, ignoring case. Kinds not written here keep the order; each
 * part that constructs one adds its case.
 */
public final class g_2 implements Comparator<Object> {
    public final int kind;

    public g_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 6:
                AppItem left = (AppItem) a;
                AppItem right = (AppItem) b;
                if (left.checked != right.checked) {
                    return left.checked ? -1 : 1;
                }
                PinyinHelper pinyin = PinyinHelper.getInstance();
                return pinyin.getPinyin(left.title).compareToIgnoreCase(pinyin.getPinyin(right.title));
            default:
                return 0;
        }
    }
}
