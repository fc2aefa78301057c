// Stand-in for Google's native-ad templates (not served here): a plain view that shows a blank view for the ad it is given.
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {
    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
