// Stand-in for the support library's colour state list inflater, handing on to the Android
// framework: the library's own needs the appcompat resources, which this build does not compile.
package android.support.v7.content.res;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

final class AppCompatColorStateListInflater {
    /** Inflates a colour state list from XML. */
    static ColorStateList createFromXml(Resources resources, XmlPullParser parser, Resources.Theme theme)
            throws XmlPullParserException, IOException {
        return ColorStateList.createFromXml(resources, parser, theme);
    }
}
