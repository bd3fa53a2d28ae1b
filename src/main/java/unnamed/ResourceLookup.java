/*
 * Supplies one style value on demand as a no-argument function: invoke casts source to StyledHost,
 * reads its style, picks one ResourceValue by kind and resolves it against that host's Resources.
 * The style and Resources are fetched again on each call, so the result reflects what the host
 * holds when invoked. Kind and source are fixed at construction.
 */
package unnamed;

import android.content.res.Resources;

import app.ui.style.ResourceValue;
import app.ui.style.StyledHost;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Several lambdas merged into one class; kind picks which style value is resolved.
public final class ResourceLookup extends Lambda implements Function0 {
    /**
     * Index 0 to 6 choosing primary, primaryVariant, secondary, secondaryVariant, tertiary,
     * tertiaryVariant or quaternary in that order; any other value reaches the default branch.
     */
    public final int kind;
    /**
     * Typed as Object but cast to StyledHost in every branch, so a source of another type fails
     * with ClassCastException on invoke.
     */
    public final Object source;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Cases 0, 2 and 4 read public fields of the style, while the variants and quaternary
            // go through getters.
            case 0:
                {
                    ResourceValue primary = StyledHost.getStyle((StyledHost) this.source).primary;
                    Resources resources = ((StyledHost) this.source).getResources();
                    Intrinsics.a(resources, "resources");
                    return primary.resolve(resources);
                }
            case 1:
                {
                    ResourceValue primaryVariant = StyledHost.getStyle((StyledHost) this.source).getPrimaryVariant();
                    Resources resources = ((StyledHost) this.source).getResources();
                    Intrinsics.a(resources, "resources");
                    return primaryVariant.resolve(resources);
                }
            case 2:
                {
                    ResourceValue secondary = StyledHost.getStyle((StyledHost) this.source).secondary;
                    Resources resources = ((StyledHost) this.source).getResources();
                    Intrinsics.a(resources, "resources");
                    return secondary.resolve(resources);
                }
            case 3:
                {
                    ResourceValue secondaryVariant = StyledHost.getStyle((StyledHost) this.source).getSecondaryVariant();
                    Resources resources = ((StyledHost) this.source).getResources();
                    Intrinsics.a(resources, "resources");
                    return secondaryVariant.resolve(resources);
                }
            case 4:
                {
                    ResourceValue tertiary = StyledHost.getStyle((StyledHost) this.source).tertiary;
                    Resources resources = ((StyledHost) this.source).getResources();
                    Intrinsics.a(resources, "resources");
                    return tertiary.resolve(resources);
                }
            case 5:
                {
                    ResourceValue tertiaryVariant = StyledHost.getStyle((StyledHost) this.source).getTertiaryVariant();
                    Resources resources = ((StyledHost) this.source).getResources();
                    Intrinsics.a(resources, "resources");
                    return tertiaryVariant.resolve(resources);
                }
            case 6:
                {
                    ResourceValue quaternary = StyledHost.getStyle((StyledHost) this.source).getQuaternary();
                    Resources resources = ((StyledHost) this.source).getResources();
                    Intrinsics.a(resources, "resources");
                    return quaternary.resolve(resources);
                }
            default:
                // throw null raises a NullPointerException, so an out-of-range kind fails only
                // when invoked, not when constructed.
                throw null;
        }
    }

    public ResourceLookup(int kind, Object source) {
        // Passes 0 as the function's arity, matching Function0's no-argument invoke.
        super(0);
        this.kind = kind;
        this.source = source;
    }
}
