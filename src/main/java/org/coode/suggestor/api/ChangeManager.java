package org.coode.suggestor.api;

import java.util.List;

import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLOntologyChange;

/**
 * Applies ontology changes so that the reasoner sees them.
 */
public interface ChangeManager {

    void applyChanges(List<? extends OWLOntologyChange> changes) throws OWLException;
}
