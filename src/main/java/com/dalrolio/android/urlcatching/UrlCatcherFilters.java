package com.dalrolio.android.urlcatching;

import android.content.Intent;
import android.net.Uri;

import com.dalrolio.android.webconfig.WebHostConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The check a deep-link catcher makes before it acts on the link it received: the intent must
 * match one of the catcher's rules (action, scheme, path prefix, host) and its URL must hold every
 * required query parameter. A link that fails throws SecurityException. The keywords a catcher adds
 * name its kind of link (a near-me link's "search"); the link need not spell them. A keyword given to
 * verify(keyword) is one the link must hold.
 */
public final class UrlCatcherFilters {
    public final List<Rule> rules = new ArrayList<>();
    public final List<Rule> urlFilters = rules;
    public final List<Rule> filters = rules;
    public final List<Rule> intentRules = rules;
    public final List<String> keywords = new ArrayList<>();
    public final List<String> extraPatterns = keywords;
    private final List<String> mQueryParameters = new ArrayList<>();
    private final Intent mIntent;

    private UrlCatcherFilters(Intent intent) {
        mIntent = intent;
    }

    public static UrlCatcherFilters from(Intent intent) {
        return new UrlCatcherFilters(intent);
    }

    public static UrlCatcherFilters forIntent(Intent intent) {
        return from(intent);
    }

    public static UrlCatcherFilters fromIntent(Intent intent) {
        return from(intent);
    }

    public static UrlCatcherFilters create(Intent intent) {
        return from(intent);
    }

    /** Checks now that the link holds the query parameter. */
    public void requireParameter(String name) {
        Uri data = mIntent.getData();
        if (data == null || data.getQueryParameter(name) == null) {
            throw new SecurityException("The link lacks the parameter " + name + ": " + data);
        }
    }

    public UrlCatcherFilters requireQueryParameter(String name) {
        mQueryParameters.add(name);
        return this;
    }

    /** Passes when the link meets the rules and holds the keyword, by which a catcher tells its links apart. */
    public void verify(String keyword) {
        keywords.add(keyword);
        verify();
        Uri data = mIntent.getData();
        if (data == null || !data.toString().contains(keyword)) {
            throw new SecurityException("The link lacks " + keyword + ": " + data);
        }
    }

    public void verify() {
        Uri data = mIntent.getData();
        boolean matched = rules.isEmpty();
        for (Rule rule : rules) {
            matched |= rule.matches(mIntent.getAction(), data);
        }
        if (!matched) {
            throw new SecurityException("No filter of this catcher takes " + mIntent);
        }
        String url = data == null ? "" : data.toString();
        for (String name : mQueryParameters) {
            if (data == null || data.getQueryParameter(name) == null) {
                throw new SecurityException("The link lacks the parameter " + name + ": " + url);
            }
        }
    }

    /** Takes links of this action and scheme whose path starts with the prefix. */
    public UrlCatcherFilters allow(String action, String scheme, String pathPrefix) {
        rules.add(new Rule(action, scheme, pathPrefix, null));
        return this;
    }

    /** Takes viewed links of this scheme whose path starts with the path. */
    public UrlCatcherFilters requireSchemeAndPath(String scheme, String path) {
        return allow(Intent.ACTION_VIEW, scheme, path);
    }

    /** Takes viewed links of this scheme whose path starts with the prefix. */
    public UrlCatcherFilters allow(String scheme, String pathPrefix) {
        return allow(Intent.ACTION_VIEW, scheme, pathPrefix);
    }

    /** Takes viewed web links (https) whose path starts with one of these paths (given without the leading slash). */
    public UrlCatcherFilters allowPaths(String[] paths) {
        for (String path : paths) {
            allow(Intent.ACTION_VIEW, "https", "/" + path);
        }
        return this;
    }

    public void validate() {
        verify();
    }

    /** Takes viewed links of this scheme whose path is this one. */
    public UrlCatcherFilters allowPath(String scheme, final String path) {
        rules.add(new Rule(Intent.ACTION_VIEW, scheme, path, null) {
            @Override
            boolean matches(String action, Uri data) {
                return super.matches(action, data) && path.equals(data.getPath() == null ? "" : data.getPath());
            }
        });
        return this;
    }

    /** Takes viewed links of this host, of any scheme and path. */
    public UrlCatcherFilters allowHost(String host) {
        rules.add(new Rule(Intent.ACTION_VIEW, null, null, host));
        return this;
    }

    /** {@link #validate(WebHostConfig)} under the name some catchers call it by. */
    public void verify(WebHostConfig config) {
        validate(config);
    }

    /** Meets the rules, and a web link must come from the app's web host (or one under it). */
    public void validate(WebHostConfig config) {
        verify();
        Uri data = mIntent.getData();
        String scheme = data == null ? null : data.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            String host = data.getHost() == null ? "" : data.getHost();
            if (!host.equals(config.getDomain()) && !host.endsWith("." + config.getDomain())) {
                throw new SecurityException("The link is not of the app's web host: " + data);
            }
        }
    }

    public void apply() {
        verify();
    }

    /** Takes the links of these rules too, then checks the link against all of them. */
    public void registerUrlWithRules(List<? extends Rule> urlRules) {
        rules.addAll(urlRules);
        verify();
    }

    public void enforce() {
        verify();
    }

    /** One kind of link a catcher takes; a null scheme, path or host takes any. */
    public static class Rule {
        private final String mAction;
        private final String mScheme;
        private final String mPath;
        private final String mHost;

        public Rule(String action, String scheme, String path, String host) {
            mAction = action;
            mScheme = scheme;
            mPath = path;
            mHost = host;
        }

        boolean matches(String action, Uri data) {
            // As in the system's filters, an intent naming no action passes any rule's action.
            if (action != null && !mAction.equals(action)) {
                return false;
            }
            if (mScheme == null && mPath == null && mHost == null) {
                return true;
            }
            if (data == null) {
                return false;
            }
            String path = data.getPath() == null ? "" : data.getPath();
            return (mScheme == null || mScheme.equals(data.getScheme()))
                    && (mPath == null || path.startsWith(mPath))
                    && (mHost == null || mHost.equals(data.getHost()));
        }
    }

    public static class UrlFilter extends Rule {
        public UrlFilter(String action, String scheme, String path, String host) {
            super(action, scheme, path, host);
        }
    }

    public static class UrlFilterRule extends Rule {
        public UrlFilterRule(String action, String scheme, String path, String host) {
            super(action, scheme, path, host);
        }
    }

    public static class IntentRule extends Rule {
        public IntentRule(String action, String scheme, String path, String host) {
            super(action, scheme, path, host);
        }
    }

    public static class DeepLinkRule extends Rule {
        public DeepLinkRule(String action, String scheme, String path, String host) {
            super(action, scheme, path, host);
        }
    }
}
