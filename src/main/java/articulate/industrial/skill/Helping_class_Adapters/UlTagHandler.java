package articulate.industrial.skill.Helping_class_Adapters;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Shows &lt;ul&gt;/&lt;li&gt; as bulleted lines where Html does not handle them itself.
 */
public class UlTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equals("ul") && !opening) {
            output.append("\n");
        }
        if (tag.equals("li") && opening) {
            output.append("\n\u2022 ");
        }
    }
}
