package iconpack;

/** Receives the colour icon-pack list json of Request.reqDataDisRectResponse (cached first, then fresh). */
public interface SliceBuilders {
    void onLoaded(String json);

    void onFailed();
}
