package org.coode.suggestor.api;

import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLOntologyManager;

/**
 * Hands out the reasoner and the suggestors over the ontologies of one manager.
 */
public interface SuggestorManager {

    OWLOntologyManager getOWLOntologyManager();

    OWLDataFactory getOWLDataFactory();

    DLReasoner getReasoner();

    PropertySuggestor getPropertySuggestor();

    FillerSuggestor getFillerSuggestor();

    LinkSuggestor getLinkSuggestor();

    void dispose();
}
