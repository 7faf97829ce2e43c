/*
 * Extends BaseView with three calls that hand person data to a view: setContent passes
 * PersonContent and PersonDetails together, while setDescription and setHead pass one object each.
 */
package com.daldator.shikimori.presentation.view.person;

import com.daldator.shikimori.entity.person.domain.PersonContent;
import com.daldator.shikimori.entity.person.domain.PersonDescription;
import com.daldator.shikimori.entity.person.domain.PersonDetails;
import com.daldator.shikimori.entity.person.domain.PersonHead;
import com.daldator.shikimori.presentation.view.base.view.BaseView;

public interface PersonView extends BaseView {

    void setContent(PersonContent content, PersonDetails details);

    void setDescription(PersonDescription description);

    void setHead(PersonHead head);
}
