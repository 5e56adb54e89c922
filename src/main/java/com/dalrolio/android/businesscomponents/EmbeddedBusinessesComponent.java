package com.dalrolio.android.businesscomponents;

import com.dalrolio.android.bento.core.Component;

/**
 * Businesses shown inside another business's page. The more info page's presenter has none to give
 * it yet, so only its place in a component list is written.
 */
public abstract class EmbeddedBusinessesComponent extends Component {
}
