package bike.cobi.domain.entities.hub
