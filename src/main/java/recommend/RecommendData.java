package recommend;

import java.io.Serializable;

/** One recommended app: its title, summary, package and logo address (extra "extra_data"). */
public class RecommendData implements Serializable {
    public String title;
    public String summary;
    public String packageName;
    public String logoUrl;
}
