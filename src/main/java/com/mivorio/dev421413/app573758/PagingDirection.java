package com.mivorio.dev421413.app573758;

// Direction of paging
enum PagingDirection {
    /**
     * TO_PREVIOUS is declared first, so its ordinal is 0 and TO_NEXT's is 1.
     */
    TO_PREVIOUS,
    TO_NEXT
}
