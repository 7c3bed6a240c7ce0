/*
 * Maps a NameLabel to its label text for joinToString, turning a null label into an empty string
 * so the joined text never shows "null"; RuleViewHolder uses the shared INSTANCE.
 */
package com.renrivel.renrivel.page.camera.settings;

import com.renrivel.foundation.entity.common.NameLabel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NameLabelToText extends Lambda<CharSequence> implements Function1<NameLabel, CharSequence> {
    public static final NameLabelToText INSTANCE = new NameLabelToText();

    @Override
    public final CharSequence invoke(NameLabel it) {
        String label = it.getLabel();
        return label == null ? "" : label;
    }

    NameLabelToText() {
        super(1);
    }
}
