package org.coode.suggestor.exception;

import org.semanticweb.owl.model.OWLException;

/**
 * Thrown when a class that results are asked for is unsatisfiable.
 */
public class InconsistentClassException extends OWLException {

    public InconsistentClassException(String message) {
        super(message);
    }
}
