package org.coode.suggestor.util;

import java.util.List;

import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLPropertyExpression;

/**
 * The results suggested for a base description along one property.
 */
public interface ResultModel<T> {

    List<T> getResults(boolean mostSpecific) throws OWLException;

    boolean isCurrentProperty(T result) throws OWLException;

    OWLPropertyExpression getProperty();

    OWLDescription getBase();

    /**
     * The object that stands for a result when it is shown.
     */
    T getRenderableObject(T result) throws OWLException;
}
